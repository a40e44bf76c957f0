// Stand-in for Fabric Loader: Environment, the side a class is for.
package net.fabricmc.api;

public @interface Environment {
    EnvType value();
}
