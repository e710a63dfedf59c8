/*
 * Exposes AppConstants.instance as the top-level globalContext value for this package.
 */
package com.garrilix.media.player

import com.garrilix.common.app.AppConstants

val globalContext = AppConstants.instance
