/*
 * Declares one injection method for the application, implemented by SingletonC.
 */
package com.obdelio.dreambook;

public interface DreamBookApplication_GeneratedInjector {
  void injectDreamBookApplication(DreamBookApplication dreamBookApplication);
}
