package com.ixmeren.platform.coreservice.deployablecomponents.manager;

/**
 * Class loader of a deployed component (authentication module, translation
 * adapter). It loads the component's classes on top of the loader of the
 * server that deployed it.
 */
public class CustomClassLoader extends ClassLoader {

    /**
     * Creates the loader of a component.
     *
     * @param parent the loader of the server that deploys the component
     */
    public CustomClassLoader(ClassLoader parent) {
        super(parent);
    }

    /**
     * Returns the loader this component loader was created on.
     *
     * @return the parent class loader
     */
    public ClassLoader getCustomClassLoaderParent() {
        return getParent();
    }
}
