package com.ralnoro.ibiomatics.p21.server.model;

import java.io.Serializable;

/**
 * Outcome of loading one entity in loadEntities: the entity's path, whether it loaded and, when
 * not, the reason with its message code and arguments.
 */
public class EntityLoadResult implements Serializable {

    private String entityPath;
    private boolean loaded;
    private String reason;
    private String code;
    private String[] args;

    /**
     * args is stored as given, not copied. reason, code and args carry meaning only when loaded is
     * false.
     */
    public EntityLoadResult(String entityPath, boolean loaded, String reason, String code, String[] args) {
        this.entityPath = entityPath;
        this.loaded = loaded;
        this.reason = reason;
        this.code = code;
        this.args = args;
    }
}
