package com.fenvoza.framework.thirdparty.asm;

import org.springframework.asm.Label;

class Edge
{
  static final int NORMAL = 0;
  /**
   * EXCEPTION is Integer.MAX_VALUE. Edges chain through next.
   */
  static final int EXCEPTION = 2147483647;
  int info;
  Label successor;
  Edge next;
}
