/*
 * Hands out one shared ClientConfig, created at class load and held in a volatile field.
 */
package credentials.ipc;

public abstract class ServiceLocator {
   private static volatile ClientConfig instance = new ClientConfig();

   public static ClientConfig getInstance() {
      return instance;
   }
}
