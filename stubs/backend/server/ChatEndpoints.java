/*
 * Part of the stand-in for the app's backend (see BackendServer): messaging. The IM account card of
 * a member (/ytx/meminfo/id.json), which the chat screens keep in the member's local PMember table,
 * and the search of the chat rooms that PeopleEndpoints keeps.
 */
package backend.server;

import backend.server.BackendServer.Call;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static backend.server.BackendServer.fail;
import static backend.server.BackendServer.ok;

public class ChatEndpoints {

    public final BackendServer server;

    public ChatEndpoints(BackendServer server) {
        this.server = server;
        server.on("/ytx/meminfo/id.json", this::imCard);
        server.on("/tencent_im/group/list.json", this::findGroups);
    }

    /** id, voip (the member's IM account, the member id here), nickname and avatar. */
    public JSONObject imCard(Call call) throws Exception {
        JSONObject member = server.members.get(call.param("memberId"));
        if (member == null) {
            return fail("0001004", "No such member");
        }
        return ok(new JSONObject().put("id", member.getString("id")).put("voip", member.getString("id"))
                .put("nickname", member.getString("nickname")).put("avatar", member.getString("avatar")));
    }

    /** Chat rooms whose name holds name and (when given) of languageId, newest first, with joinFlag for the viewer. */
    public JSONObject findGroups(Call call) throws Exception {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject group : server.people.groups) {
            if (group.getString("name").toLowerCase().contains(call.param("name").toLowerCase())
                    && (call.param("languageId").isEmpty() || call.param("languageId").equals(group.getString("languageId")))) {
                rows.add(0, server.people.groupView(group, call.chinese())
                        .put("joinFlag", call.member != null && PeopleEndpoints.has(group, "members", call.member.getString("id"))));
            }
        }
        return ok(PeopleEndpoints.page(call, rows));
    }
}
