/*
 * Wraps a template provider, recording each id requested through get in first-request order
 * without duplicates, then delegating the lookup. getOrThrow hands this wrapper, not base, to
 * TemplateResolver.
 */
package valvovia.recording

import com.yandex.div.data.EntityTemplate
import com.yandex.div.json.templates.TemplateProvider
import valvovia.templates.TemplateResolver
import org.json.JSONObject

class RecordingTemplateProvider(
    val base: TemplateProvider<EntityTemplate<*>>
) : TemplateProvider<EntityTemplate<*>> {
    val requestedIds = linkedSetOf<String>()

    override fun get(templateId: String): EntityTemplate<*>? {
        // The id is recorded even when base returns null for it.
        requestedIds.add(templateId)
        return base.get(templateId)
    }

    override fun getOrThrow(templateId: String, jsonValue: JSONObject): EntityTemplate<*> {
        return TemplateResolver.getOrThrow(this, templateId, jsonValue)
    }
}
