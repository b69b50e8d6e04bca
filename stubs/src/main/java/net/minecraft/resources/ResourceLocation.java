// Stand-in for the game's ResourceLocation.
package net.minecraft.resources;

public class ResourceLocation
{
    private final String namespace;
    private final String path;

    public ResourceLocation(String namespace, String path)
    {
        // Each of namespace and path must match the set, so a '/' in the namespace passes here;
        // the game rejects it.
        if (!(namespace + path).matches("[a-z0-9_./-]*"))
            throw new IllegalArgumentException("Non [a-z0-9_./-] character in location: " + namespace + ":" + path);
        this.namespace = namespace;
        this.path = path;
    }

    public ResourceLocation(String location)
    {
        this(location.contains(":") ? location.substring(0, location.indexOf(':')) : "minecraft", location.substring(location.indexOf(':') + 1));
    }

    public String m_135827_() { return namespace; }

    public String m_135815_() { return path; }

    @Override
    public String toString() { return namespace + ":" + path; }

    @Override
    public boolean equals(Object o) { return o instanceof ResourceLocation r && r.toString().equals(toString()); }

    @Override
    public int hashCode() { return toString().hashCode(); }
}
