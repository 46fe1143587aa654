// Stand-in for the Citizens API, only the members this project calls; not the real Citizens.
package net.citizensnpcs.api.npc;

public interface MetadataStore {
    void set(String key, Object value);
}
