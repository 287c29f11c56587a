/*
 * Stores the state of one maze grid cell: wall, traversable, entry and exit flags, visibility,
 * breakability, gate, key and bonus settings, and five integer marks, one per side and one inside.
 * Marks change only by the increments passed in, until remove_marks resets them all to zero.
 * Breakability is a code that set_as_broken can only widen, and can_be_broken reports whether a
 * given code would widen it.
 */
package miletro;

public class Cell {
	private boolean is_wall;
	private boolean is_traversable;
	private boolean is_input;
	private boolean is_output;
	private int break_type = -1;
	private boolean is_visible = true;
	
	private int mark_b = 0, mark_t = 0, mark_r = 0, mark_l = 0, mark_w = 0;
	
	private int x,y;
	
	//defines whether the cell is a gate and its associated color
	private int gate_type = -1;
	private boolean is_gate = false;
	
	//defines whether the cell is a key and its associated color
	private int key_type = -1;
	private boolean is_key = false;
	
	//defines whether the cell is a bonus
	private int bonus_type = -1;
	private boolean is_bonus = false;
	
	
	/**
	 * The marks come from the arguments, while break_type starts at -1 and visibility at true.
	 */
	public Cell(int x, int y,boolean is_wall, boolean is_traversable,
			boolean is_input, boolean is_output, boolean is_broken,int mark_b,
			int mark_t,int mark_r,int mark_l,int mark_w){
		this.is_wall = is_wall;
		this.is_traversable = is_traversable;
		this.is_input = is_input;
		this.is_output = is_output;
		this.mark_b = mark_b;
		this.mark_t = mark_t;
		this.mark_r = mark_r;
		this.mark_l = mark_l;
		this.mark_w = mark_w;
		this.x = x;
		this.y = y;
	}
	
	/**
	 * A new cell defaults to a wall that cannot be traversed, with all marks at zero.
	 */
	public Cell(int x, int y){
		this.x = x;
		this.y = y;
		is_wall = true;
		is_traversable = false;
		is_input = false;
		is_output = false;
	}
	
	/**
	 * Copies the flags, break type, visibility, marks and coordinates of the given cell; the gate,
	 * key and bonus settings keep their defaults of -1 and false.
	 */
	public Cell(Cell cell){
		this.is_wall = cell.is_wall();
		this.is_traversable = cell.is_traversable();
		this.is_input = cell.is_input();
		this.is_output = cell.is_output();
		this.break_type = cell.get_break_type();
		this.is_visible = cell.is_visible();
		this.mark_b = cell.get_mark_down();
		this.mark_t = cell.get_mark_up();
		this.mark_r = cell.get_mark_right();
		this.mark_l = cell.get_mark_left();
		this.mark_w = cell.get_mark_within();
		this.x = cell.get_x();
		this.y = cell.get_y();;
	}
	
	public int get_gate_type(){
		return gate_type;
	}
	
	public void set_gate_type(int gate_type){
		this.gate_type = gate_type;
	}
	
	public int get_key_type(){
		return key_type;
	}
	
	public void set_key_type(int key_type){
		this.key_type = key_type;
	}
	
	public int get_bonus_type(){
		return bonus_type;
	}
	
	public void set_bonus_type(int bonus_type){
		this.bonus_type = bonus_type;
	}
	
	public boolean is_gate(){
		return this.is_gate;
	}
	
	public void set_as_gate(boolean is_gate){
		this.is_gate = is_gate;
	}
	
	public boolean is_key(){
		return this.is_key;
	}
	
	public void set_as_key(boolean is_key){
		this.is_key = is_key;
	}
	
	public boolean is_bonus(){
		return this.is_bonus;
	}
	
	public void set_as_bonus(boolean is_bonus){
		this.is_bonus = is_bonus;
	}
	
	public int get_x(){
		return this.x;
	}
	
	public int get_y(){
		return this.y;
	}
	
	public boolean is_wall(){
		return this.is_wall;
	}
	
	public void set_as_wall(boolean is_wall){
		this.is_wall = is_wall;
	}
	
	public boolean is_visible(){
		return this.is_visible;
	}
	
	public void set_as_visible(boolean is_visible){
		this.is_visible = is_visible;
	}
	
	public boolean is_traversable(){
		return this.is_traversable;
	}
	
	public void set_as_traversable(boolean is_traversable){
		this.is_traversable = is_traversable;
	}
	
	public boolean is_input(){
		return this.is_input;
	}
	
	public void set_as_input(boolean is_input){
		this.is_input = is_input;
	}
	
	public boolean is_output(){
		return this.is_output;
	}
	
	public void set_as_output(boolean is_output){
		this.is_output = is_output;
	}
	
	public int get_break_type(){
		return break_type;
	}
	
	public void set_break_type(int break_type){
		this.break_type = break_type;
	}
	
	//-1 = unbreakable
	// 0 = enemy breakable
	// 1 = tool breakable
	// 2 = breakable by both
	public void set_as_broken(boolean is_broken, int break_type){
		// Codes only widen: -1 takes any other code, 0 with 1 or 1 with 0 becomes 2, and every
		// other pair, including code 2 or a repeat, leaves it unchanged; for example, 0 then 1
		// gives 2, and a later 0 keeps 2.
		if(this.break_type == -1 && break_type != -1){//nobody can break -> anybody can break
			this.break_type = break_type;
		}else if(this.break_type == 0 && break_type == 1){//enemy can break -> now tool can also break
			this.break_type = 2;
		}else if(this.break_type == 1 && break_type == 0){//tool can break -> now enemy can also break
			this.break_type = 2;
		}
	}
	
	/**
	 * Returns true exactly when set_as_broken with the same code would change break_type; for
	 * example, a cell already at 2 returns false for every code.
	 */
	public boolean can_be_broken(int break_type){
		boolean can_be_broken = false;
		
		if(this.break_type == -1 && break_type != -1){//nobody can break -> anybody can break
			can_be_broken = true;
		}else if(this.break_type == 0 && break_type == 1){//enemy can break -> now tool can also break
			can_be_broken = true;
		}else if(this.break_type == 1 && break_type == 0){//tool can break -> now enemy can also break
			can_be_broken = true;
		}
		
		return can_be_broken;
	}
	
	public void remove_marks(){
		mark_b = 0;
		mark_t = 0;
		mark_r = 0;
		mark_l = 0;
		mark_w = 0;
	}
	
	/**
	 * The returned order is left, top, right, bottom, within, which differs from the field order,
	 * and a new array is built on each call.
	 */
	public int[] get_marks(){
		return new int[] {mark_l,mark_t,mark_r,mark_b,mark_w};
	}
	
	public int get_mark_up(){
		return mark_t;
	}
	
	/**
	 * Increments are added without checks, so negative values lower the mark and large sums can
	 * overflow int.
	 */
	public void inc_mark_up(int increment){
		mark_t+=increment;
	}
	
	public int get_mark_down(){
		return mark_b;
	}
	
	public void inc_mark_down(int increment){
		mark_b+=increment;
	}
	
	public int get_mark_left(){
		return mark_l;
	}
	
	public void inc_mark_left(int increment){
		mark_l+=increment;
	}
	
	public int get_mark_right(){
		return mark_r;
	}
	
	public void inc_mark_right(int increment){
		mark_r+=increment;
	}
	
	public int get_mark_within(){
		return mark_w;
	}
	
	public void inc_mark_within(int increment){
		mark_w+=increment;
	}
	
	
	
	
}
