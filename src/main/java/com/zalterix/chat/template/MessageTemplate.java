package com.zalterix.chat.template;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A moderators' message: its title in the list and the content it fills the editor with.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MessageTemplate {
    public String title;
    public String content;
}
