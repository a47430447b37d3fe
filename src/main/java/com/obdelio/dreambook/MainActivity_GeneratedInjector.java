/*
 * Declares the method by which ActivityC injects MainActivity.
 */
package com.obdelio.dreambook;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
