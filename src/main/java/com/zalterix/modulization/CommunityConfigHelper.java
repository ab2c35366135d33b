package com.zalterix.modulization;

import com.fasterxml.jackson.databind.JsonNode;
import com.zalterix.app.NVContext;
import com.zalterix.community.CommunityService;
import com.zalterix.config.ConfigService;
import com.zalterix.model.Community;
import com.zalterix.modulization.entry.Privilege;
import com.zalterix.util.JacksonUtils;

/**
 * Reads the configuration of the current screen's community, as it is when asked.
 */
public class CommunityConfigHelper {
    private final NVContext context;

    public CommunityConfigHelper(NVContext context) {
        this.context = context;
    }

    private JsonNode configuration() {
        ConfigService config = context.getService("config");
        Community community = ((CommunityService) context.getService("community")).getCommunity(config.getCommunityId());
        return community == null ? null : community.configuration;
    }

    public boolean isModuleEnabled(String module) {
        JsonNode n = JacksonUtils.nodePath(configuration(), "module", module, "enabled");
        return n != null && n.asBoolean();
    }

    /**
     * The privilege at a dotted path (Module's paths), or null where none is set.
     */
    public Privilege getPrivilege(String path) {
        JsonNode n = JacksonUtils.nodePath(configuration(), path.split("\\."));
        return n == null ? null : JacksonUtils.DEFAULT_MAPPER.convertValue(n, Privilege.class);
    }
}
