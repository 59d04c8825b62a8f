/* Stand-in for the MVP library com.jude.beam (not served): base of the data models; getInstance keeps one model per class. */
package com.jude.beam.model;

import java.util.HashMap;
import java.util.Map;

public abstract class AbsModel {
    private static final Map<Class<?>, AbsModel> MODELS = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static synchronized <T extends AbsModel> T getInstance(Class<T> modelClass) {
        AbsModel model = MODELS.get(modelClass);
        if (model == null) {
            try {
                model = modelClass.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("cannot create model " + modelClass.getName(), e);
            }
            MODELS.put(modelClass, model);
        }
        return (T) model;
    }
}
