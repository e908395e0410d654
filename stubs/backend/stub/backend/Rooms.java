/*
 * Stand-in for the game's backend, not the real server: its rooms and machines (from the data file), the
 * rounds played on them, the results the devices report, and the records and prizes those rounds leave.
 */
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Date;
import java.util.Deque;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stub.backend.Backend.User;

import static stub.backend.Backend.map;
import static stub.backend.Backend.num;
import static stub.backend.Backend.nums;
import static stub.backend.Backend.result;
import static stub.backend.Backend.str;

class Rooms {

    /** Room and machine states (vo/constant/RoomStatus). */
    static final int FREE = 1, PLAYING = 2, RESTOCKING = 3;

    static class Room {
        int id;
        String name;
        String pic;
        String prizeImg;
        String prizeName;
        List<String> prizePics = new ArrayList<>();
        int betPrice;
        int exchangePrice;
        /** 1 mail only, 2 mail (phone and QQ) or beans (GetApplyDataModel). */
        int prizeType;
        boolean restocking;
        List<Machine> machines = new ArrayList<>();
    }

    static class Machine {
        int id;
        String name;
        String deviceId;
        int cmdtype;
        List<String> cameras = new ArrayList<>();
        Room room;
        /** The user who took the machine, and the round he is on. */
        User holder;
        Round round;
        /** Rounds played on the device whose result it has not reported yet, oldest first. */
        Deque<Round> pending = new ArrayDeque<>();
        /** The users in front of the machine (room.detail until room.quit). */
        Set<User> members = new LinkedHashSet<>();
    }

    static class Round {
        int id;
        User user;
        Machine machine;
        boolean played;
        /** null until the device reports it; 1 won, 0 lost. */
        Integer result;
        Date resultTime;
        /** -1 kept, 0 being handled, 1 done (ExchangeStatusConstant). */
        int exchangeStatus = -1;
        /** 1 delivery, 2 beans. */
        int exchangeType;
        int isExchanged;
        String exchangeRemark = "";
    }

    final Backend backend;
    final List<Room> rooms = new ArrayList<>();
    final List<Round> rounds = new ArrayList<>();
    private int nextRoundId = 1;

    Rooms(Backend backend) {
        this.backend = backend;
        for (JsonElement e : backend.data.getAsJsonArray("rooms")) {
            JsonObject o = e.getAsJsonObject();
            Room room = new Room();
            room.id = num(o, "room_id");
            room.name = str(o, "name");
            room.pic = str(o, "pic");
            room.prizeImg = str(o, "prize_img");
            room.prizeName = str(o, "prize_name");
            for (JsonElement p : o.getAsJsonArray("prize_pics"))
                room.prizePics.add(p.getAsString());
            room.betPrice = num(o, "bet_price");
            room.exchangePrice = num(o, "exchange_price");
            room.prizeType = o.has("prize_type") ? num(o, "prize_type") : 1;
            room.restocking = o.has("restocking") && o.get("restocking").getAsBoolean();
            for (JsonElement me : o.getAsJsonArray("machines")) {
                JsonObject mo = me.getAsJsonObject();
                Machine m = new Machine();
                m.id = num(mo, "machine_id");
                m.deviceId = str(mo, "device_id");
                m.cmdtype = num(mo, "cmdtype");
                for (JsonElement c : mo.getAsJsonArray("cameras"))
                    m.cameras.add(c.getAsString());
                m.room = room;
                m.name = room.name + " " + (room.machines.size() + 1) + "号机";
                room.machines.add(m);
            }
            rooms.add(room);
        }
    }

    /** The home grid's rooms, as DollModel reads them. */
    List<Map<String, Object>> roomList() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Room r : rooms) {
            int status = r.restocking ? RESTOCKING : PLAYING;
            for (Machine m : r.machines) {
                if (status(m) == FREE)
                    status = FREE;
            }
            list.add(map("id", r.id, "name", r.name, "pic", r.pic, "status", status, "bet_price", r.betPrice));
        }
        return list;
    }

    /** The room at the machine (or, with no machine, its free one or its first), as RoomDetailModel reads it. */
    Map<String, Object> detail(User user, JsonObject req) {
        Machine m = machine(num(req, "machine_id"));
        Room room = m != null ? m.room : room(num(req, "room_id"));
        if (room == null)
            throw new Backend.Refused(1, "房间不存在");
        if (m == null) {
            m = room.machines.get(0);
            for (Machine other : room.machines) {
                if (status(other) == FREE) {
                    m = other;
                    break;
                }
            }
        }
        if (user != null)
            m.members.add(user);
        // The machine its own holder left is free to him again (the start button).
        int status = m.holder != null && m.holder == user ? FREE : status(m);
        List<String> heads = new ArrayList<>();
        for (User u : m.members) {
            if (heads.size() < 3)
                heads.add(u.head_img);
        }
        List<Map<String, Object>> awards = new ArrayList<>();
        for (int i = rounds.size() - 1; i >= 0 && awards.size() < 10; i--) {
            Round r = rounds.get(i);
            if (r.machine.room == room && r.result != null && r.result == 1)
                awards.add(map("user_name", r.user.nickname, "user_pic", r.user.head_img,
                        "award_time", new SimpleDateFormat("MM-dd HH:mm").format(r.resultTime)));
        }
        return map("room_detail", map("id", room.id, "name", room.name, "pic", room.pic, "bet_price", room.betPrice),
                "is_multi_machine", room.machines.size() > 1,
                "machine_info", map("machine_id", m.id, "device_id", m.deviceId,
                        "member_count", m.members.size(),
                        "curr_user_pic", m.holder == null ? null : m.holder.head_img,
                        "curr_user_name", m.holder == null ? null : m.holder.nickname,
                        "status", status,
                        "camera1_url", m.cameras.size() > 0 ? m.cameras.get(0) : null,
                        "camera2_url", m.cameras.size() > 1 ? m.cameras.get(1) : null,
                        "top_three_user_pic", heads),
                "award_user", awards,
                "user_info", map("free_times", user == null ? 0 : user.free_times,
                        "bean_count", user == null ? 0 : user.bean_count),
                "prize_info", map("prize_name", room.prizeName, "prize_pics", room.prizePics));
    }

    /** Leaves the machine: no longer in front of it, and it is released if he held it. */
    Map<String, Object> quit(User user, JsonObject req) {
        Machine m = machine(num(req, "machine_id"));
        if (m == null)
            return result(false, "机器不存在");
        m.members.remove(user);
        if (m.holder == user)
            release(m);
        return result(true, "已退出房间");
    }

    /** The machines of the machine's room, as MachineListModel reads them. */
    Map<String, Object> machineList(Machine machine) {
        List<Map<String, Object>> list = new ArrayList<>();
        int free = 0;
        if (machine != null) {
            for (Machine m : machine.room.machines) {
                int status = status(m);
                if (status == FREE)
                    free++;
                list.add(map("id", m.id, "name", m.name, "status", status));
            }
        }
        return map("free_count", free, "online_count", list.size(), "machine_list", list);
    }

    /** Takes a free machine for the user: a new round on it, or round 0 when it is not his to take. */
    Map<String, Object> preparePlay(User user, JsonObject req) {
        Machine m = machine(num(req, "machine_id"));
        if (m == null)
            throw new Backend.Refused(1, "机器不存在");
        if (!m.room.restocking && (m.holder == null || m.holder == user)) {
            for (Room r : rooms) {
                for (Machine other : r.machines) {
                    if (other != m && other.holder == user)
                        release(other);
                }
            }
            newRound(user, m);
        }
        return prePlay(user, m);
    }

    /** Another round on the machine the user still holds after his round; round 0 when he does not. */
    Map<String, Object> continuePlay(User user, JsonObject req) {
        Round old = round(user, num(req, "round_id"));
        if (old == null)
            throw new Backend.Refused(1, "本局不存在");
        Machine m = old.machine;
        if (m.holder == user && !m.room.restocking)
            newRound(user, m);
        return prePlay(user, m);
    }

    private void newRound(User user, Machine m) {
        if (m.round != null && !m.round.played)
            rounds.remove(m.round);
        Round r = new Round();
        r.id = nextRoundId++;
        r.user = user;
        r.machine = m;
        rounds.add(r);
        if (m.holder != user)
            backend.push(m.name + " 有人在玩", map("type", 1002, "machine_id", m.id, "curr_name", user.nickname, "curr_pic", user.head_img));
        m.holder = user;
        m.round = r;
    }

    /** PrePlayModel: the user's new round on the machine, or round 0 and who holds it. */
    private Map<String, Object> prePlay(User user, Machine m) {
        boolean taken = m.holder == user && m.round != null && !m.round.played;
        return map("machine_id", m.id,
                "round_id", taken ? m.round.id : 0,
                "status", taken ? 1 : 0,
                "share_obj", backend.share("我在抓" + m.room.prizeName + "，快来一起抓娃娃", m.room.pic),
                "device_id", m.deviceId,
                "curr_user_pic", m.holder == null ? null : m.holder.head_img,
                "curr_user_name", m.holder == null ? null : m.holder.nickname,
                "cmdtype", m.cmdtype);
    }

    /** Starts the round: charges a free play, else the bet price; the device then decides its result. */
    Map<String, Object> play(User user, JsonObject req) {
        Round r = round(user, num(req, "round_id"));
        if (r == null || r.played || r.machine.round != r || r.machine.holder != user)
            throw new Backend.Refused(1, "本局已失效，请重新开始");
        if (user.free_times > 0) {
            user.free_times--;
        } else if (user.bean_count >= r.machine.room.betPrice) {
            user.bean_count -= r.machine.room.betPrice;
        } else {
            throw new Backend.Refused(1, "开心豆不足，请先充值");
        }
        r.played = true;
        r.machine.pending.add(r);
        return map("round_id", r.id, "free_times", user.free_times, "bean_count", user.bean_count);
    }

    /** Gives up the round: the machine is released; a round not played leaves no record. */
    Map<String, Object> offPlay(User user, JsonObject req) {
        Round r = round(user, num(req, "round_id"));
        if (r == null)
            return result(false, "本局不存在");
        if (r.machine.holder == user)
            release(r.machine);
        return result(true, "已结束本局");
    }

    /** Leaves the machine during a round; answers the machines of its room (MachineListModel). */
    Map<String, Object> unbind(User user, JsonObject req) {
        Round r = round(user, num(req, "round_id"));
        if (r != null && r.machine.holder == user)
            release(r.machine);
        return machineList(r == null ? null : r.machine);
    }

    private void release(Machine m) {
        if (m.holder != null)
            backend.push(m.name + " 空闲", map("type", 1003, "machine_id", m.id));
        if (m.round != null && !m.round.played)
            rounds.remove(m.round);
        m.round = null;
        m.holder = null;
    }

    /** The device's result (4 won, 5 lost) for the oldest round played on it. */
    Map<String, Object> deviceReport(JsonObject req) {
        Machine m = null;
        for (Room room : rooms) {
            for (Machine other : room.machines) {
                if (other.deviceId.equals(str(req, "device_id")))
                    m = other;
            }
        }
        int status = num(req, "status");
        if (m == null)
            throw new Backend.Refused(1, "设备不存在");
        if (status != 4 && status != 5)
            throw new Backend.Refused(1, "未知的状态: " + status);
        Round r = m.pending.poll();
        if (r == null)
            return result(false, "设备上没有进行中的回合");
        r.result = status == 4 ? 1 : 0;
        r.resultTime = new Date();
        Map<String, Object> reply = result(true, r.result == 1 ? "抓中" : "未抓中");
        reply.put("round_id", r.id);
        return reply;
    }

    /** The user's rounds with a result, newest first, filtered and paged as PlayRecordsModel reads them. */
    Map<String, Object> records(User user, JsonObject req) {
        int want = num(req, "result");
        int exchange = num(req, "exchange_status");
        int pageSize = num(req, "page_size") > 0 ? num(req, "page_size") : 20;
        int skip = (Math.max(1, num(req, "start_no")) - 1) * pageSize;
        int won = 0;
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = rounds.size() - 1; i >= 0; i--) {
            Round r = rounds.get(i);
            if (r.user != user || r.result == null)
                continue;
            if (r.result == 1)
                won++;
            if ((want == 0 || want == 1) && r.result != want)
                continue;
            // The winnings tabs: 2 all, else kept (-1), being handled (0), done (1).
            if (want == 1 && exchange != 2 && r.exchangeStatus != exchange)
                continue;
            if (skip > 0)
                skip--;
            else if (list.size() < pageSize)
                list.add(record(r));
        }
        return map("winning_times", won, "record_list", list);
    }

    Map<String, Object> recordDetail(User user, JsonObject req) {
        Round r = round(user, num(req, "round_id"));
        if (r == null || !r.played)
            throw new Backend.Refused(1, "记录不存在");
        if (r.result == null)
            throw new Backend.Refused(1, "结果确认中，请稍后在抓取记录中查看");
        return record(r);
    }

    /** PlayRecordModel / PlayDetailModel. */
    private Map<String, Object> record(Round r) {
        return map("id", r.id,
                "room_name", r.machine.room.name,
                "room_image_url", r.machine.room.pic,
                "result", r.result,
                "result_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(r.resultTime),
                "is_exchanged", r.isExchanged,
                "exchange_price", r.machine.room.exchangePrice,
                "exchange_type", r.exchangeType,
                "exchange_status", r.exchangeStatus,
                "exchange_remark", r.exchangeRemark);
    }

    /** Turns a kept prize into the room's exchange price in beans. */
    Map<String, Object> exchangeBean(User user, JsonObject req) {
        Round r = kept(user, num(req, "record_id"));
        if (r == null)
            return result(false, "该娃娃已兑换或不存在");
        int beans = r.machine.room.exchangePrice;
        user.bean_count += beans;
        r.exchangeStatus = 1;
        r.exchangeType = 2;
        r.isExchanged = 1;
        r.exchangeRemark = "已兑换" + beans + "开心豆";
        return result(true, "兑换成功，入账" + beans + "开心豆");
    }

    /** What the delivery screen offers: the user's kept prizes of the same kind, his address, the postage. */
    Map<String, Object> applyData(User user, JsonObject req) {
        Round record = round(user, num(req, "record_id"));
        if (record == null || record.result == null || record.result != 1)
            throw new Backend.Refused(1, "记录不存在");
        int prizeType = record.machine.room.prizeType;
        List<Map<String, Object>> prizes = new ArrayList<>();
        for (int i = rounds.size() - 1; i >= 0; i--) {
            Round r = rounds.get(i);
            if (r.user == user && r.result != null && r.result == 1 && r.exchangeStatus == -1
                    && r.machine.room.prizeType == prizeType)
                prizes.add(map("record_id", r.id, "prize_img", r.machine.room.prizeImg, "name", r.machine.room.prizeName));
        }
        return map("bean_count", user.bean_count,
                "prize_list", prizes,
                "user_addr", user.addresses.isEmpty() ? null : user.addresses.get(0),
                "postage", backend.data.getAsJsonObject("postage"),
                "prize_type", prizeType,
                "remark_desc", str(backend.data, "remark_desc"));
    }

    /** Sends the chosen kept prizes: charges the postage (mail), then they are being handled. */
    Map<String, Object> exchangePrize(User user, JsonObject req) {
        List<Round> chosen = new ArrayList<>();
        for (int id : nums(req, "record_id")) {
            Round r = kept(user, id);
            if (r == null)
                return result(false, "所选娃娃已申请或不存在");
            chosen.add(r);
        }
        if (chosen.isEmpty())
            return result(false, "请选择要发货的娃娃");
        int price = 0;
        String remark;
        if (chosen.get(0).machine.room.prizeType == 1) {
            JsonObject postage = backend.data.getAsJsonObject("postage");
            price = chosen.size() <= num(postage, "num") ? num(postage, "lte_price") : num(postage, "gt_price");
            if (user.bean_count < price)
                return result(false, "申请失败,没有足够的豆支付邮费哦!");
            remark = str(req, "consignee_name") + " " + str(req, "mobile") + " " + str(req, "area") + " " + str(req, "address");
        } else {
            remark = "手机:" + str(req, "mobile") + " QQ:" + str(req, "qq");
        }
        String note = str(req, "remark");
        if (note != null && note.trim().length() > 0)
            remark += " 备注:" + note.trim();
        user.bean_count -= price;
        for (Round r : chosen) {
            r.exchangeStatus = 0;
            r.exchangeType = 1;
            r.isExchanged = 1;
            r.exchangeRemark = remark;
        }
        return result(true, price > 0 ? "申请成功，已扣邮费" + price + "开心豆" : "申请成功，我们会尽快为您发货");
    }

    /** A won prize of the user's still kept (not exchanged). */
    private Round kept(User user, int id) {
        Round r = round(user, id);
        return r != null && r.result != null && r.result == 1 && r.exchangeStatus == -1 ? r : null;
    }

    private Round round(User user, int id) {
        for (Round r : rounds) {
            if (r.id == id && r.user == user)
                return r;
        }
        return null;
    }

    Machine machine(int id) {
        for (Room r : rooms) {
            for (Machine m : r.machines) {
                if (m.id == id)
                    return m;
            }
        }
        return null;
    }

    private Room room(int id) {
        for (Room r : rooms) {
            if (r.id == id)
                return r;
        }
        return null;
    }

    private static int status(Machine m) {
        return m.room.restocking ? RESTOCKING : m.holder != null ? PLAYING : FREE;
    }
}
