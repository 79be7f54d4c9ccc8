package com.fenvoza.framework.thirdparty.asm.tree.analysis;

/**
 * The abstract modifiers are redundant on an interface and its method.
 */
public abstract interface Value
{
  public abstract int getSize();
}
