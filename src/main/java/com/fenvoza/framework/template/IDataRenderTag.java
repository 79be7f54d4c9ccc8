package com.fenvoza.framework.template;

/**
 * 实现此接口的Tag的标签可参与PWT设计模式，设计模式下其输出会被包裹上设计节点
 */
public interface IDataRenderTag {
}
