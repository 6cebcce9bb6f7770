package app.solnolio;

import java.util.List;

import x7.ComposeUtilsKt;

public abstract class ProductCatalog {

    /**
     * The fixed selectable products, kept in this order. Each code is a two-digit string.
     */
    public static final List<ProductModel> PRODUCTS = ComposeUtilsKt.S0(
            new ProductModel("01", "Business"),
            new ProductModel("06", "Dealer"),
            new ProductModel("07", "Domestic"),
            new ProductModel("40", "Holiday Home"));

}
