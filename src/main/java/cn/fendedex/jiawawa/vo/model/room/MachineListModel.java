/*
 * Holds free and online machine counts together with a list of machines, each carrying an id, a
 * name and a status code.
 */
package cn.fendedex.jiawawa.vo.model.room;

import java.util.List;

public class MachineListModel {

    public int free_count;
    public int online_count;
    public List<Machine> machine_list;

    public class Machine{
        public int id;
        public String name;

        public int status; // 0空闲, 1忙碌
    }

}
