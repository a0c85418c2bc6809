// Stand-in for the engine's ni.types.Vector3f, which the bindings only name.
package ni.types;

public class Vector3f {
}
