package app.theme;

import s0.s3_2;

/**
 * firstStyle is built on the dimensions supplier and secondStyle on the colours supplier, so the
 * names do not line up with the supplier order.
 */
public abstract class TextStyleHolder {
    public static final s3_2 firstStyle;
    public static final s3_2 secondStyle;

    static {
        firstStyle = new s3_2(SupplierFactory.secondSupplier);
        secondStyle = new s3_2(SupplierFactory.firstSupplier);
    }

    public static final s3_2 getSecondStyle() {
        return TextStyleHolder.secondStyle;
    }

    public static final s3_2 getFirstStyle() {
        return TextStyleHolder.firstStyle;
    }
}
