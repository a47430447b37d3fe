/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.obdelio.dreambook;

public final class DreamBookApplication_ComponentTreeDeps {}
