// Stand-in for Play services' API client key, known here only by an obfuscated name (no registry serves it
// under this name).
package keys;

public final class ApiKey {
    public final int id;

    public ApiKey(int id) {
        this.id = id;
    }
}
