/*
 * Holds no state or logic beyond what BaseViewModel provides.
 */
package com.garrilix.qccd.viewmodel

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class ToolMainViewModel : BaseViewModel() {
}
