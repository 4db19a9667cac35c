/*
 * Rebuilds a WhereClause.Pair from a Parcel in the order Pair.writeToParcel writes it: first the
 * chain's enum name, then the clause's fields through WhereClause.CREATOR.
 */
package com.galdafen.droid.common.database.query.clause.where

import android.os.Parcel
import android.os.Parcelable
import com.galdafen.droid.common.database.query.clause.params.chain.Chain

class PairCreator
    : Parcelable.Creator<WhereClause.Pair>
{
    override fun createFromParcel(
        parcel: Parcel
    )
            : WhereClause.Pair
    {
        // A null string throws through the !!, and a name that matches no Chain constant makes
        // valueOf throw.
        val chain =
            Chain.valueOf(
                parcel.readString()!!
            )

        val clause =
            WhereClause.CREATOR.createFromParcel(
                parcel
            )

        return WhereClause.Pair(

            chain =
                chain,

            clause =
                clause
        )
    }

    override fun newArray(
        size: Int
    )
            :
            Array<WhereClause.Pair?>
    {
        return arrayOfNulls(
            size = size
        )
    }
}
