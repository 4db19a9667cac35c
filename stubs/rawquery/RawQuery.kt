// Stand-in for Room's raw query under the name the DAOs import: hands on to androidx.room.RoomRawQuery
// (its sql and the function that binds the arguments to a prepared statement).
package rawquery

typealias RawQuery = androidx.room.RoomRawQuery
