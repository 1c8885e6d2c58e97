package com.obnero.licensing.util;

abstract class Arch {

	/**
	 * A list of all supported architectures.
	 */
	private final static Arch[] list = new Arch[] {
		new Arch.IA32(),
		new Arch.IA64(),
		new Arch.PowerPC(),
		new Arch.PaRisc(),
		new Arch.Sparc(),
		new Arch.S390()
	};

	/**
	 * The sentinel used when no valid architecture is discovered.
	 */
	private final static Arch unsupported = new Arch.Unsupported();

	/**
	 * Returns the arch instance representing the current architecture.
	 */
	public static Arch getCurrent() {
		// The first entry whose matches() accepts the lowercased os.arch wins, so list order
		// decides overlaps; a null os.arch property throws here.
		String osArch = System.getProperty("os.arch").toLowerCase();
		for(int i = 0; i < list.length; ++i) {
			Arch arch = list[i];
			if(arch.matches(osArch))
				return arch;
		}
		Debug.println("Arch", "getCurrent() unsupported architecture " +
				osArch);
		return unsupported;
	}

	/**
	 * Returns null only for the unsupported sentinel, so callers must allow a null name.
	 */
	public abstract String getName();
	protected abstract boolean matches(String osArch);

	public String toString() {
		return getName();
	}

	/**
	 * An arch specialization that represents an unsupported architecture.
	 */
	static class Unsupported extends Arch {
		public String getName() {
			return null;
		}

		protected boolean matches(String osArch) {
			return false;
		}
	}

	/**
	 * An arch specialization that represents an IA32 architecture.
	 */
	static class IA32 extends Arch {
		public String getName() {
			return "ia32";
		}

		protected boolean matches(String osArch) {
			// Substring tests, so any os.arch containing "x86" matches, including names such as
			// "x86_64".
			return osArch.indexOf("x86") != -1 || osArch.indexOf("i386") != -1;
		}
	}

	/**
	 * An arch specialization that represents an IA64 architecture.
	 */
	static class IA64 extends Arch {
		public String getName() {
			return "ia64";
		}

		protected boolean matches(String osArch) {
			return osArch.indexOf("ia64") != -1;
		}
	}

	/**
	 * An arch specialization that represents a PowerPC architecture.
	 */
	static class PowerPC extends Arch {
		public String getName() {
			return "powerpc";
		}

		protected boolean matches(String osArch) {
			return osArch.indexOf("ppc") != -1;
		}
	}

	/**
	 * An arch specialization that represents a PA-RISC architecture.
	 */
	static class PaRisc extends Arch {
		public String getName() {
			return "pa-risc";
		}

		protected boolean matches(String osArch) {
			return osArch.indexOf("pa_risc") != -1;
		}
	}

	/**
	 * An arch specialization that represents a Sparc architecture.
	 */
	static class Sparc extends Arch {
		public String getName() {
			return "sparc";
		}

		protected boolean matches(String osArch) {
			return osArch.indexOf("sparc") != -1;
		}
	}

	/**
	 * An arch specialization that represents a S390 architecture.
	 */
	static class S390 extends Arch {
		public String getName() {
			return "s390";
		}

		protected boolean matches(String osArch) {
			// Matches any os.arch containing "390", so both "s390" and "s390x" count.
			return osArch.indexOf("390") != -1;
		}
	}

}
