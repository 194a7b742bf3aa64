/*
 * Empty final class with no members.
 */
package phenotype.client;

public final class PhenotypeHelper {
}
