// Stand-in for the engine's ni.types.Matrixf, which the bindings only name.
package ni.types;

public class Matrixf {
}
