// Stand-in for Play services' API descriptor, known here only by an obfuscated name (no registry serves it
// under this name): the API's name, its client builder and its key.
package base;

import clients.ClientBuilder;

import keys.ApiKey;

public final class ApiDescriptor {
    public final String name;
    public final ClientBuilder builder;
    public final ApiKey key;

    public ApiDescriptor(String name, ClientBuilder builder, ApiKey key) {
        this.name = name;
        this.builder = builder;
        this.key = key;
    }
}
