package billing

import app.media4.MultiCallback

/** A store query for the details of the products that [builder] collected (all of one type). */
class ProductQuery(builder: MultiCallback) {
    @Suppress("UNCHECKED_CAST")
    val productList: List<Product> = builder.target as List<Product>
}
