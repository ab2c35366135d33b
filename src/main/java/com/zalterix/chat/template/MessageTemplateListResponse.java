/*
 * Reads templates from the messageTemplateList field and hands them to ListResponse through
 * list().
 */
package com.zalterix.chat.template;

import com.zalterix.model.api.ListResponse;

import java.util.List;

public class MessageTemplateListResponse extends ListResponse<MessageTemplate> {
    public List<MessageTemplate> messageTemplateList;

    @Override
    public List<MessageTemplate> list() {
        return messageTemplateList;
    }
}
