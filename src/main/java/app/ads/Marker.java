/*
 * Empty interface that declares no methods, used only as a type tag.
 */
package app.ads;

public interface Marker {
}
