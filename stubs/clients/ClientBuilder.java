// Stand-in for Play services' API client builder, known here only by an obfuscated name (no registry serves
// it under this name): kind tells which API's client it builds.
package clients;

public final class ClientBuilder {
    public final int kind;

    public ClientBuilder(int kind) {
        this.kind = kind;
    }
}
