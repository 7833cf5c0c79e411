// Stand-in for the support library's Loader type (obfuscated name l): a marker interface; the loaders themselves are android.content.Loader's.
package android.support.v4.b;

public interface l<D> {
}
