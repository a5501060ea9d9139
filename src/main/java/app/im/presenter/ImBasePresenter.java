/*
 * Adds nothing to RegisteredObject; the group tasks take it as their presenter argument.
 */
package app.im.presenter;

import app.registry.ObjectRegistry;

public class ImBasePresenter extends ObjectRegistry.RegisteredObject {
    public ImBasePresenter(){

    }
}
