/*
 * Creates a SearchSession for a query, with a flag choosing global scope.
 */
package app.search2;

public interface Factory {
    SearchSession create(String query, boolean global);
}
