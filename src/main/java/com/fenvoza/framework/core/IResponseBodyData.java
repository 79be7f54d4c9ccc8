package com.fenvoza.framework.core;

/**
 * Controller方法返回值如果实现这个接口，接口方法将直接返回bean内容而不添加额外的封装
 */
public interface IResponseBodyData {

}
