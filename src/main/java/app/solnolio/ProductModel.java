/*
 * Value pairing a product code with its display name; equality compares both through f0_2.G, and
 * the hash combines them.
 */
package app.solnolio;

import app.channels.f0_2;

public final class ProductModel {
    public final String code;
    public final String name;

    public ProductModel(String code, String name) {
        this.code = code;
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ProductModel)) return false;
        ProductModel that = (ProductModel) o;
        if (!f0_2.G(this.code, that.code)) return false;
        if (!f0_2.G(this.name, that.name)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // For code "01" and name "Business", the hash is 31 * 1537 + "Business".hashCode(), where
        // 1537 is 48 * 31 + 49. A null field makes this throw, and the constructor does not reject
        // nulls.
        int result = code.hashCode();
        result = 31 * result + name.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "ProductModel(code=" + code + ", name=" + name + ")";
    }

}
