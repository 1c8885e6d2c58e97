package com.ralnoro.ibiomatics.selector.sassession.serializable;

import java.io.Serializable;

/**
 * A statistics service pool as SASSessionManager.getSASServicePools lists it: its name, whether it is the
 * system default and whether it serves the application's own sessions (internal) rather than
 * user-submitted processes.
 */
public class PoolItem implements Serializable {

	private String name = null;
	private boolean isDefault = false;
	private boolean isInternal = false;

	/**
	 * Name and the internal flag are fixed here; only the default flag can change afterwards.
	 */
	public PoolItem(String name, boolean isDefault, boolean isInternal) {
		this.name = name;
		this.isDefault = isDefault;
		this.isInternal = isInternal;
	}

	public String getName() {
		return name;
	}

	public boolean isDefault() {
		return isDefault;
	}

	/**
	 * Lets a caller move the default mark between pools after they are listed.
	 */
	public void setDefault(boolean isDefault) {
		this.isDefault = isDefault;
	}

	public boolean isInternal() {
		return isInternal;
	}
}
