/*
 * Adds no state or methods of its own to BaseViewModel.
 */
package com.garrilix.qccd.viewmodel

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class ToolMainSoundViewModel : BaseViewModel()
