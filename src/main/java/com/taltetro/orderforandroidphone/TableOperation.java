/*
 * Exchange sends server request 73; Merger sends request 72 instead.
 */
package com.taltetro.orderforandroidphone;

//转台或并台操作类型
public enum TableOperation {
  Exchange,Merger
}
