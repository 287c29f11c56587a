// only the depth is written
void main(void){
}
