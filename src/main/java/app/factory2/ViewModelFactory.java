/*
 * Declares one method that returns a ViewModelFactory for a model class and field metadata.
 */
package app.factory2;

import app.fieldmeta.FieldMetadata;

public interface ViewModelFactory {
    ViewModelFactory create(Class modelClass, FieldMetadata metadata);
}
