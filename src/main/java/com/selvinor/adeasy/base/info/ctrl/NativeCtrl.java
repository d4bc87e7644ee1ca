/*
 * Native ads add nothing to the inherited switch and error settings.
 */
package com.selvinor.adeasy.base.info.ctrl;

public class NativeCtrl extends BaseCtrl {
}
