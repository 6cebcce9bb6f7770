/*
 * Event carrying the newly chosen ProductModel. The model goes through f0_2.N at construction.
 * Equality uses f0_2.G on the models, and the hash is the model's own, which mixes its code and
 * name.
 */
package app.solnolio;

import app.channels.f0_2;

public final class OnProductChanged extends SolnoLioEvent {
    public final ProductModel model;
    
    public OnProductChanged(ProductModel productModel) {
        f0_2.N(productModel, "model");
        this.model = productModel;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnProductChanged)) {
            return false;
        }
        return f0_2.G(this.model, ((OnProductChanged) obj).model);
    }

    @Override
    public int hashCode() {
        return this.model.hashCode();
    }

    @Override
    public String toString() {
        return "OnProductChangedChanged(model=" + this.model + ")";
    }
}
