// Stand-in for Mojang's authlib, only the members this project calls; not the real authlib.
package com.mojang.authlib.properties;

import java.util.HashMap;

/** A profile's properties by name. */
public class PropertyMap extends HashMap<String, Property> {
}
