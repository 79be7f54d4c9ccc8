/*
 * Contract for analysis values that report their size as an int.
 */
package com.fenvoza.framework.thirdparty.asm.tree.analysis;

public interface Value
{
  int getSize();
}
