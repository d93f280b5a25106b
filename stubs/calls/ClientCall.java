// Stand-in for Play services' remote call type, known here only by an obfuscated name (no registry serves it
// under this name): runs on the connected client and completes the call's task.
package calls;

public interface ClientCall {
    void execute(Object client, Object completer);
}
