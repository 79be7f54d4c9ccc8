/*
 * Mutable link record holding a successor Label, an int info and the next Edge.
 */
package com.fenvoza.framework.thirdparty.asm;

import org.springframework.asm.Label;

class Edge
{
  static final int NORMAL = 0;
  /**
   * Edges chain through next.
   */
  static final int EXCEPTION = Integer.MAX_VALUE;
  int info;
  Label successor;
  Edge next;
}
