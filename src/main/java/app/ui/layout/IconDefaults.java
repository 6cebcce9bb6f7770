package app.ui.layout;

public abstract class IconDefaults {

    public static final s0.s3_2 defaultShape = new s0.s3_2(ShapeValues.DEFAULT);
    /**
     * Built once at class load from two equal arguments, 48 and 48.
     */
    public static final long defaultSize =
            ob.f_2.c(48, 48);

}
