// Stand-in for Play services' client settings, known here only by an obfuscated name that the app's shrinker
// placed in an AppCompat package (no registry serves it under this name); used only as a type.
package androidx.appcompat.widget;

public final class q1_2 {
}
