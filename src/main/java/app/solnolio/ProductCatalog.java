/*
 * Fixed list of the four selectable products, each pairing a two-digit code with a display name,
 * built once as a static.
 */
package app.solnolio;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ProductCatalog {

    public static final List<ProductModel> PRODUCTS = CollectionsKt.listOf(
            new ProductModel("01", "Business"),
            new ProductModel("06", "Dealer"),
            new ProductModel("07", "Domestic"),
            new ProductModel("40", "Holiday Home"));

}
